// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.ThrownPotion;

/**
 * Not cancellable and has no affected entities, unlike the real event.
 */
public class PotionSplashEvent {
    private final ThrownPotion potion;

    public PotionSplashEvent(ThrownPotion potion) {
        this.potion = potion;
    }

    public ThrownPotion getEntity() {
        return potion;
    }
}
