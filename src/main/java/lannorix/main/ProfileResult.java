/*
 * Carries the scraped profile name and playtime to the profile callback.
 */
package lannorix.main;

public class ProfileResult {

    public final String player;
    public final String playtime;

    public ProfileResult(String player, String playtime) {
        this.player = player;
        this.playtime = playtime;
    }
}
