// The example: plays the game's and the game server's part around the mod, through the stand-ins, and prints
// what happens. Run from the project's root (it reads stubs/tiers.json and writes config/pvpcitsfav.json).
package example;

import com.mojang.authlib.GameProfile;
import com.sun.net.httpserver.HttpServer;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import lannorix.main.PVPCFConfig;
import me.shedaniel.autoconfig.ConfigScreen;
import net.fabricmc.loader.StandInLoader;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2649;
import net.minecraft.class_310;
import net.minecraft.class_3944;
import net.minecraft.class_437;
import net.minecraft.class_5904;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_9290;
import net.minecraft.class_9334;
import tierlist.TierListServer;

public final class ExampleGame {
    public static void main(String[] args) throws Exception {
        HttpServer tiers = TierListServer.start(Path.of("stubs/tiers.json"));
        StandInLoader.load();

        System.out.println("== settings: enemyinfo and autogg turned on");
        @SuppressWarnings("unchecked")
        ConfigScreen<PVPCFConfig> settings = (ConfigScreen<PVPCFConfig>) StandInLoader.modMenu
                .getModConfigScreenFactory().create(new class_437(class_2561.method_43470("Mods")));
        settings.config.enemyinfo = true;
        settings.config.autogg = true;
        settings.method_25419();

        class_634 connection = new class_634();
        class_746 me = joinWorld(connection);
        class_310.method_1551().field_1687.players.add(
                new class_1657(new GameProfile(UUID.fromString("6a1b2c3d-0000-4000-8000-000000000001"), "\u2694Alex"), 3, 64, 4));
        class_310.method_1551().field_1687.players.add(
                new class_1657(new GameProfile(UUID.randomUUID(), "Faraway"), 200, 64, 0));

        System.out.println("== drop the iron sword from hotbar slot 0");
        me.method_31548().hotbar[0] = new class_1799(class_1802.field_8371, 1);
        me.method_7290(true);

        System.out.println("== the server shows the title FIGHT!");
        connection.method_34083(new class_5904(class_2561.method_43470("FIGHT!")));
        String command;
        do {
            command = connection.sent.poll(10, TimeUnit.SECONDS);
        } while (command != null && !command.startsWith("/profile "));
        if (command == null) throw new IllegalStateException("no profile command");
        answerProfile(connection, 3, command.substring("/profile ".length()), "41h 12m");

        System.out.println("== the server ends the match");
        class_310.method_1551().field_1705.method_1743().method_1812(class_2561.method_43470("\u2694 Match Complete \u2694"));
        tiers.stop(0);
    }

    /** Joins a world with a new local player at the origin. */
    public static class_746 joinWorld(class_634 connection) {
        class_746 me = new class_746(new GameProfile(UUID.randomUUID(), "Steve"), 0, 64, 0, connection);
        class_310.method_1551().field_1724 = me;
        class_310.method_1551().field_1687 = new class_638();
        class_310.method_1551().field_1687.players.add(me);
        return me;
    }

    /** The server's answer to "profile <name>": the profile menu, then its contents with the player's item in slot 4. */
    public static void answerProfile(class_634 connection, int syncId, String name, String playtime) {
        connection.method_17587(new class_3944(syncId, class_2561.method_43470(name + "'s Profile")));
        class_1799 info = new class_1799(new class_1792(), 1)
                .set(class_9334.field_49631, class_2561.method_43470("\u2b50 " + name))
                .set(class_9334.field_49632, new class_9290(List.of(
                        class_2561.method_43470("Rank: Player"), class_2561.method_43470("\u231a Playtime: " + playtime))));
        List<class_1799> contents = new ArrayList<>(Collections.nCopies(9, new class_1799(null, 0)));
        contents.set(4, info);
        connection.method_11153(new class_2649(syncId, contents));
    }
}
