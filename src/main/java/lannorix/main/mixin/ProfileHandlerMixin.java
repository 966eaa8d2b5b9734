/*
 * Catches the reply to requestProfile without showing it. While waitingForProfile is set, a
 * screen-open packet whose title ends with 's Profile is cancelled, and its container id is
 * stored. The next content packet with that id is then read for the name in slot 4 and the
 * playtime line in its lore. The result goes to the pending callback once, both pieces of state
 * are cleared, and method_7346 is called on the client player.
 */
package lannorix.main.mixin;

import java.util.Objects;

import me.shedaniel.autoconfig.AutoConfig;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2649;
import net.minecraft.class_310;
import net.minecraft.class_3944;
import net.minecraft.class_634;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import lannorix.main.PVPCFConfig;
import lannorix.main.PVPCitsFav;
import lannorix.main.ProfileResult;

@Mixin(class_634.class)
    public class ProfileHandlerMixin {

        /**
         * Static, so both handlers share it and it survives between requests; each new profile
         * screen overwrites it.
         */
        @Unique
        private static int profileContainerId = -1;

        @Unique
        private PVPCFConfig config =
                AutoConfig.getConfigHolder(PVPCFConfig.class).getConfig();


        // Hide the requested profile menu and remember its container id
        @Inject(method = "method_17587", at = @At("HEAD"), cancellable = true)
        private void handleOpenScreen(class_3944 packet, CallbackInfo ci) {

            // Screens that open while no profile is pending pass through untouched, including
            // profile screens the player opens by hand.
            if (!PVPCitsFav.waitingForProfile) return;

            String title = packet.method_17594().getString();

            if (title.endsWith("'s Profile")) {

                profileContainerId = packet.method_17592();

               ci.cancel();
            }
        }

        @Inject(method = "method_11153", at = @At("HEAD"))
        private void handleContainerContent(class_2649 packet, CallbackInfo ci) {

            if (!PVPCitsFav.waitingForProfile) return;

            // Contents for any other container are ignored, and the request stays pending.
            if (packet.comp_3837() != profileContainerId) return;

            // Slot 4 holds the player's info item
            class_1799 stack = packet.comp_3839().get(4);

            String playerName = Objects.requireNonNull(stack.method_65130())
                    .getString()
                    .replaceAll("[\u23fa\ud83c\udf32\u2694\ud83d\udc41\ud83d\udde1\u2764\u2620\ud83c\udff9\ud83e\ude93\ud83d\udd31\u26cf\ud83d\udd25\u2744\u2604\u26a1\ud83c\udf38\u2b50\u2600\u263d\u2756\u2726\u263b\ud83c\udfb5\u2693]", "")
                    .trim();

            System.out.println(playerName);

            class_9290 lore = stack.method_58694(class_9334.field_49632);

            String playtime = "";

            // Without lore, playtime stays empty.
            if (lore != null) {

                // If several lore lines carry the playtime prefix, the last one wins; the prefix
                // is removed and only the value text is kept.
                for (class_2561 line : lore.comp_2400()) {

                    String text = line.getString();

                    if (text.startsWith("\u231a Playtime: ")) {
                        playtime = text.replace("\u231a Playtime: ", "");
                    }
                }
            }

            if(config.debugmode){
                PVPCitsFav.LOGGER.info("PLAYTIME = {}", playtime);
            }

            // The callback is cleared after one use, so a later profile packet cannot run it
            // again.
            if  (PVPCitsFav.profileCallback != null) {
                PVPCitsFav.profileCallback.accept(new ProfileResult(playerName, playtime));
                PVPCitsFav.profileCallback = null;
            }

            PVPCitsFav.waitingForProfile = false;

            class_310 mc = class_310.method_1551();

            if (mc.field_1724 != null) {
                mc.field_1724.method_7346();
            }

        }
    }
