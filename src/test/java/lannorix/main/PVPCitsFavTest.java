/*
 * Runs the mod end to end: startGame deletes the config file, reloads the mod through
 * StandInLoader and joins a new world, and each test then calls the Minecraft classes under stubs,
 * whose hooked methods run the mod's injected handlers first. Tests check what the mod leaves
 * behind: commands queued on the connection, chat lines, the config file, the open screen and the
 * static flags on PVPCitsFav. The client is one shared instance and those flags are static, so
 * startGame clears them. One local tier list server answers every enemy lookup.
 */
package lannorix.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import example.ExampleGame;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import me.shedaniel.autoconfig.AutoConfig;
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
import net.minecraft.class_746;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import tierlist.TierListServer;

/** Starts the mod through the loader stand-in, in target/, and plays the game and its server around it. */
class PVPCitsFavTest {
    /**
     * The relative path that GsonConfigSerializer writes, so tests can delete, edit and read the
     * file directly.
     */
    static final Path CONFIG = Path.of("config", "pvpcitsfav.json");
    /**
     * Both UUIDs are keys in stubs/tiers.json, whose entries supply the points and kits that the
     * fight tests expect.
     */
    static final String RANKED = "6a1b2c3d-0000-4000-8000-000000000001";
    static final String FAVOURITE_UNRANKED = "6a1b2c3d-0000-4000-8000-000000000002";
    static final class_310 client = class_310.method_1551();

    class_634 connection = new class_634();
    class_746 me;

    @BeforeAll
    static void startTierList() throws Exception {
        // Runs once for the class and points the pvpcitsfav.api property at its port.
        TierListServer.start(Path.of("..", "stubs", "tiers.json"));
    }

    @BeforeEach
    void startGame() throws Exception {
        Files.deleteIfExists(CONFIG);
        StandInLoader.load();
        PVPCitsFav.inFight = false;
        client.field_1755 = null;
        me = ExampleGame.joinWorld(connection);
    }

    /**
     * The live object the mod reads, so setting its fields takes effect at once without saving the
     * file.
     */
    static PVPCFConfig config() {
        return AutoConfig.getConfigHolder(PVPCFConfig.class).getConfig();
    }

    @Test
    void startWritesDefaultsThenReadsEditedValues() throws Exception {
        assertEquals(new Gson().toJsonTree(new PVPCFConfig()), JsonParser.parseString(Files.readString(CONFIG)));
        // Keys left out keep their defaults, since Gson builds the object with its no-argument
        // constructor.
        Files.writeString(CONFIG, "{\"favkit\": \"Mace\", \"enemyinfo\": true}");
        StandInLoader.load();
        assertEquals(PVPCFConfig.FavKit.Mace, config().favkit);
        assertTrue(config().enemyinfo);
    }

    @Test
    void settingsScreenReturnsToModMenuAndSavesOnClose() throws Exception {
        class_437 modMenu = new class_437(class_2561.method_43470("Mods"));
        @SuppressWarnings("unchecked")
        ConfigScreen<PVPCFConfig> screen =
                (ConfigScreen<PVPCFConfig>) StandInLoader.modMenu.getModConfigScreenFactory().create(modMenu);
        assertSame(modMenu, screen.parent);
        screen.config.autogg = true;
        screen.method_25419();
        assertSame(modMenu, client.field_1755);
        assertTrue(new Gson().fromJson(Files.readString(CONFIG), PVPCFConfig.class).autogg);
    }

    @Test
    void droppingTheIronSwordFromSlotZeroAloneQueuesTheFavouriteKit() {
        config().favkit = PVPCFConfig.FavKit.UHC;
        me.method_31548().hotbar[0] = new class_1799(class_1802.field_8371, 1);
        me.method_7290(true);
        // poll does not wait, so the command must be sent before method_7290 returns.
        assertEquals("/queue uhc", connection.sent.poll());
        // other slots and other items queue nothing
        me.method_31548().hotbar[1] = new class_1799(class_1802.field_8371, 1);
        me.method_31548().selectedSlot = 1;
        me.method_7290(true);
        me.method_31548().hotbar[0] = new class_1799(new class_1792(), 1);
        me.method_31548().selectedSlot = 0;
        me.method_7290(true);
        assertTrue(connection.sent.isEmpty());
    }

    /** A match against the player with that UUID, nearest of two, answered by the server; returns the chat. */
    List<String> fightAgainst(String uuid) throws Exception {
        // The returned list is the chat's live list, so clearing it leaves only this fight's
        // lines.
        client.field_1705.method_1743().lines.clear();
        me = ExampleGame.joinWorld(connection);
        // Squared distances from the player at the origin are 25 for Alex and 8100 for Faraway, so
        // Alex is the enemy; the sword sign is dropped from the /profile name.
        client.field_1687.players.add(new class_1657(new GameProfile(UUID.fromString(uuid), "\u2694Alex"), 3, 64, 4));
        client.field_1687.players.add(new class_1657(new GameProfile(UUID.randomUUID(), "Faraway"), 90, 64, 0));
        config().enemyinfo = true;
        // A section-sign formatting code before FIGHT! still starts the lookup.
        connection.method_34083(new class_5904(class_2561.method_43470("\u00a7cFIGHT!")));
        assertEquals("/profile Alex", connection.sent.poll(5, TimeUnit.SECONDS));
        ExampleGame.answerProfile(connection, 3, "Alex", "41h");
        return client.field_1705.method_1743().lines;
    }

    @Test
    void fightStartPrintsTheEnemyInfoBlock() throws Exception {
        // best kit: the lowest tier, then pos 0 (HT) before others (LT); a kit with a null tier is skipped
        assertEquals(List.of(" ", "Alex", "playtime: 41h | Points: 120 | Kits: Sword LT2, Axe HT2", " "),
                fightAgainst(RANKED));
        assertTrue(PVPCitsFav.inFight);
    }

    @Test
    void unrankedFavouriteAndUnknownPlayer() throws Exception {
        assertEquals("playtime: 41h | Points: 15 | Kits: Unknown Unranked, Pot LT4", fightAgainst(FAVOURITE_UNRANKED).get(2));
        // Reset, since a second title in the same match sends no lookup.
        PVPCitsFav.inFight = false;
        config().favkit = PVPCFConfig.FavKit.Mace; // listed with a null tier
        // Against the block test only the first entry changes, so it follows favkit and the second
        // does not.
        assertEquals("playtime: 41h | Points: 120 | Kits: Unknown Unranked, Axe HT2", fightAgainst(RANKED).get(2));
        PVPCitsFav.inFight = false;
        // tiers.json lacks this UUID, so the server answers 404; the playtime still comes from the
        // profile menu.
        assertEquals("playtime: 41h | Points: not found | Kits: not found",
                fightAgainst(UUID.randomUUID().toString()).get(2));
    }

    @Test
    void fightTitleLooksUpOnlyWithEnemyInfoAndOncePerMatch() throws Exception {
        client.field_1687.players.add(new class_1657(new GameProfile(UUID.fromString(RANKED), "Alex"), 3, 64, 4));
        // Enemyinfo is not on yet: this title starts the fight but sends nothing, which the poll
        // below would otherwise catch.
        connection.method_34083(new class_5904(class_2561.method_43470("FIGHT!")));
        assertTrue(PVPCitsFav.inFight);
        config().enemyinfo = true;
        // Already in a fight, so even with enemyinfo on no lookup is sent.
        connection.method_34083(new class_5904(class_2561.method_43470("FIGHT!")));
        assertNull(connection.sent.poll(1, TimeUnit.SECONDS));
    }

    @Test
    void profileLookupHidesTheMenuAndReadsSlotFourOnce() {
        List<ProfileResult> results = new ArrayList<>();
        PVPCitsFav.requestProfile("", results::add);
        // An empty name gives the bare command with no trailing space.
        assertEquals("/profile", connection.sent.poll());
        ExampleGame.answerProfile(connection, 5, "Steve", "2h 3m");
        // A second answer after the first one finished adds no result.
        ExampleGame.answerProfile(connection, 5, "Steve", "2h 3m");
        assertEquals(1, results.size());
        // The name comes from the slot 4 item's custom name, shown with a star sign before it, and
        // the playtime from its lore line.
        assertEquals("Steve", results.get(0).player);
        assertEquals("2h 3m", results.get(0).playtime);
        assertFalse(PVPCitsFav.waitingForProfile);
    }

    @Test
    void otherScreensStayOpenAndOtherContentsAreIgnored() {
        List<ProfileResult> results = new ArrayList<>();
        PVPCitsFav.requestProfile("Alex", results::add);
        connection.method_17587(new class_3944(8, class_2561.method_43470("Shop")));
        // While waiting, the profile menu is cancelled, so the Shop screen stays open.
        connection.method_17587(new class_3944(9, class_2561.method_43470("Alex's Profile")));
        assertEquals("Shop", client.field_1755.field_22785.getString());
        // Contents for the Shop's sync id 8, with nothing in slot 4, give no result and leave the
        // request open.
        connection.method_11153(new class_2649(8, List.of()));
        assertTrue(results.isEmpty());
        assertTrue(PVPCitsFav.waitingForProfile);
    }

    @Test
    void matchCompleteEndsTheFightAndSaysGgOnlyWithAutogg() {
        PVPCitsFav.inFight = true;
        client.field_1705.method_1743().method_1812(class_2561.method_43470("\u2694 Match Complete \u2694"));
        assertFalse(PVPCitsFav.inFight);
        assertTrue(connection.sent.isEmpty());
        config().autogg = true;
        // Sent although inFight is already false, so the gg does not depend on it.
        client.field_1705.method_1743().method_1812(class_2561.method_43470("\u2694 Match Complete \u2694"));
        assertEquals("gg", connection.sent.poll());
    }
}
