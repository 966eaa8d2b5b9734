/*
 * Tracks a fight and, when enabled, prints an opponent summary to chat. startmatch marks inFight,
 * picks the closest other player and fetches their ranking JSON by UUID. It then calls
 * requestProfile, which sends a profile command and parks a callback that ProfileHandlerMixin
 * fires with the scraped name and playtime. That callback merges the JSON and the profile data
 * into the chat lines. endmatch clears inFight and may send gg, and the static flags are shared
 * with the mixins.
 */
package lannorix.main;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.function.Consumer;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_310;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PVPCitsFav implements ModInitializer {

    public static final String MOD_ID = "pvpcitsfav";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Set by requestProfile and cleared by ProfileHandlerMixin; while it is true, that mixin hides
     * profile screens.
     */
    public static boolean waitingForProfile = false;
    /**
     * Set by startmatch and cleared by endmatch; FightStartMixin ignores fight titles while it is
     * true.
     */
    public static boolean inFight = false;
    /**
     * Holds only one callback: a second request made before the reply replaces it, and the first
     * one never runs.
     */
    public static Consumer<ProfileResult> profileCallback;


    /**
     * The flag and callback are set before the command is sent, so the reply cannot arrive while
     * nothing is waiting for it. With no client player the method returns before setting them, so
     * the callback never runs. An empty name sends the command without an argument.
     */
    public static void requestProfile(String player, Consumer<ProfileResult> callback) {

        class_310 mc = class_310.method_1551();
        PVPCFConfig config = AutoConfig.getConfigHolder(PVPCFConfig.class).getConfig();

        if (mc.field_1724 == null) return;

        if (config.debugmode) {
            LOGGER.info("Requesting {} profile...", player);
        }

        waitingForProfile = true;
        profileCallback = callback;

        if (!player.isEmpty()) {
            mc.field_1724.field_3944.method_45730( "profile " + player);
        } else {
            mc.field_1724.field_3944.method_45730( "profile");
        }
    }

    public static void startmatch() {
        class_310 mc = class_310.method_1551();
        PVPCFConfig config = AutoConfig.getConfigHolder(PVPCFConfig.class).getConfig();

        if (mc.field_1724 == null || mc.field_1687 == null) return;

        inFight = true;

        // inFight is already set at this point, so repeated fight titles are ignored even when
        // opponent info is off.
        if (!config.enemyinfo) return;

        // The opponent is taken to be the nearest other player
        class_1657 enemy = null;
        // Starts at the largest double so the first candidate always wins; on a tie, the earlier
        // player is kept.
        double closest = Double.MAX_VALUE;

        for (class_1657 player : mc.field_1687.method_18456()) {
            if (player == mc.field_1724) continue;

            double dist = mc.field_1724.method_5858(player);
            if (dist < closest) {
                closest = dist;
                enemy = player;
            }
        }

        if (enemy == null) return;

        // Strip decorative icons from the name
        String enemyName = enemy
                .method_7334()
                .name()
                .replaceAll("[\u23fa\ud83c\udf32\u2694\ud83d\udc41\ud83d\udde1\u2764\u2620\ud83c\udff9\ud83e\ude93\ud83d\udd31\u26cf\ud83d\udd25\u2744\u2604\u26a1\ud83c\udf38\u2b50\u2600\u263d\u2756\u2726\u263b\ud83c\udfb5\u2693]", "")
                .trim();

        // The UUID is the key for the HTTP lookup, while the cleaned name goes into the profile
        // command later.
        String uuid = enemy.method_5845();

        if (config.debugmode) {
            LOGGER.info("Enemy UUID: {}", uuid);
        }

        // The base can be replaced through the pvpcitsfav.api system property; the UUID is
        // appended to it directly.
        HttpRequest request = HttpRequest.newBuilder()
                .uri(URI.create(System.getProperty("pvpcitsfav.api", "https://mctiers.com/api/v2/profile/") + uuid))
                .header("User-Agent", "PVPCitsFav")
                .GET()
                .build();

        // startmatch returns without waiting; the code below runs once the response completes.
        HttpClient.newHttpClient()
                .sendAsync(request, HttpResponse.BodyHandlers.ofString())
                .thenAccept(response -> {

                    if (config.debugmode) {
                        LOGGER.info("API STATUS: {}", response.statusCode());
                        LOGGER.info("API BODY: {}", response.body());
                    }

                    JsonObject json = null;

                    // A 404 or an empty body leaves json null, which leads to the not found line;
                    // any other status with a body is parsed as an object.
                    if (response.statusCode() != 404 && !response.body().isEmpty()) {
                        json = JsonParser.parseString(response.body()).getAsJsonObject();
                    }
                    JsonObject finalJson = json;

                    requestProfile(enemyName, result -> {

                        mc.field_1705.method_1743().method_1812(class_2561.method_43470(" "));
                        mc.field_1705.method_1743().method_1812(class_2561.method_43470(result.player).method_27692(class_124.field_1075).method_27692(class_124.field_1067).method_27692(class_124.field_1056));

                        if (finalJson == null) {

                            mc.field_1705.method_1743().method_1812(class_2561.method_43470("playtime: " + result.playtime + " | Points: not found | Kits: not found").method_27692(class_124.field_1075).method_27692(class_124.field_1067).method_27692(class_124.field_1056));
                            mc.field_1705.method_1743().method_1812(class_2561.method_43470(" "));
                            return;
                        }

                        int points = finalJson.get("points").getAsInt();
                        JsonObject rankings = finalJson.get("rankings").getAsJsonObject();

                        String favkitname = "Unknown ";
                        String favtierpos = "Unranked, ";

                        // Enum names become lowercase keys, such as Nethop to nethop; the display
                        // name capitalises only the first letter again, so UHC shows as Uhc.
                        String favkitkey = config.favkit.toString().toLowerCase();

                        // A favourite kit with a null or absent tier stays unranked, as in the loop below.
                        if (rankings.has(favkitkey) && rankings.get(favkitkey).getAsJsonObject().has("tier")
                                && !rankings.get(favkitkey).getAsJsonObject().get("tier").isJsonNull()) {

                            JsonObject favkit = rankings.get(favkitkey).getAsJsonObject();

                            int favtier = favkit.get("tier").getAsInt();
                            int favpos = favkit.get("pos").getAsInt();

                            favkitname = Character.toUpperCase(favkitkey.charAt(0)) + favkitkey.substring(1) + " ";

                            // pos 0 shows as HT and any other value as LT, so tier 2 with pos 1
                            // gives LT2.
                            if (favpos == 0) {
                                favtierpos = "HT" + favtier + ", ";
                            } else {
                                favtierpos = "LT" + favtier + ", ";
                            }
                        }

                        String topkitname = "Unknown ";
                        String toptierpos = "Unranked";

                        int bestValue = Integer.MAX_VALUE;

                        // Lower tier number and pos 0 (high) rank best
                        for (String kit : rankings.keySet()) {

                            JsonObject data = rankings.get(kit).getAsJsonObject();

                            if (!data.has("tier") || data.get("tier").isJsonNull()) continue;

                            int tier = data.get("tier").getAsInt();
                            int pos = data.get("pos").getAsInt();

                            // Example: HT1 scores 10, LT1 scores 11 and HT2 scores 20, so LT1
                            // beats HT2; with equal scores the kit that came earlier in the
                            // rankings object is kept, because the test is strict.
                            int value = tier * 10 + pos;

                            if (value < bestValue) {
                                bestValue = value;

                                topkitname = Character.toUpperCase(kit.charAt(0)) + kit.substring(1) + " ";

                                if (pos == 0) {
                                    toptierpos = "HT" + tier;
                                } else {
                                    toptierpos = "LT" + tier;
                                }
                            }
                        }

                        // The kit part reads, for example, Sword HT3, Mace LT1.
                        mc.field_1705.method_1743().method_1812(class_2561.method_43470("playtime: " + result.playtime + " | Points: " + points + " | Kits: " + favkitname + favtierpos + topkitname + toptierpos).method_27692(class_124.field_1075).method_27692(class_124.field_1067).method_27692(class_124.field_1056));
                        mc.field_1705.method_1743().method_1812(class_2561.method_43470(" "));
                    });
                });
    }

    public static void endmatch() {

        class_310 mc = class_310.method_1551();
        PVPCFConfig config = AutoConfig.getConfigHolder(PVPCFConfig.class).getConfig();

        if (mc.field_1724 == null) return;

        // Clearing inFight lets the next fight title start a new match.
        inFight = false;

        if (config.autogg) {
            mc.field_1724.field_3944.method_45729("gg");
        }
    }

    @Override
    public void onInitialize() {

        // Must run first, because every method here and each mixin's config field fetch this
        // class's config holder.
        AutoConfig.register(
                PVPCFConfig.class,
                GsonConfigSerializer::new
        );

        LOGGER.info("Hello MCPVP!");
    }
}
