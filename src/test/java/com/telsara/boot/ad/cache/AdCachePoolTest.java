/*
 * Checks that AdCachePool keeps one interstitial adapter per key, with the newer replacing the
 * older. It also checks that an empty key is ignored, that kinds are kept apart so the banner
 * lookup misses, and that removal forgets the key.
 */
package com.telsara.boot.ad.cache;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.telsara.boot.ad.adapter.inters.InterstitalAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdCachePoolTest {

    @Test
    public void keepsTheNewestAdapterPerKindAndKeyAndIgnoresEmptyKeys() {
        AdCachePool pool = AdCachePool.instance();
        InterstitalAdapter older = new InterstitalAdapter();
        InterstitalAdapter newer = new InterstitalAdapter();
        pool.addIntersAd("poolKey", older);
        pool.addIntersAd("poolKey", newer);
        // An empty key must not be stored, so getIntersAd("") stays null.
        pool.addIntersAd("", older);
        assertSame(newer, pool.getIntersAd("poolKey"));
        assertNull(pool.getIntersAd(""));
        assertNull(pool.getBannerAd("poolKey"));

        pool.removeIntersAd("poolKey");
        assertNull(pool.getIntersAd("poolKey"));
    }
}
