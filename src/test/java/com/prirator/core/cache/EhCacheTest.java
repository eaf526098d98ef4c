/*
 * Wraps a real in-memory Ehcache in EhCache and checks put, get, remove, size and clear, and that
 * afterPropertiesSet rejects a wrapper with no cache set.
 */
package com.prirator.core.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.prirator.core.TestSupport;

import net.sf.ehcache.CacheManager;
import net.sf.ehcache.config.Configuration;

import org.junit.After;
import org.junit.Test;

public class EhCacheTest {

    private CacheManager manager;

    /**
     * Shuts the manager down after each test so its name and caches are released before the next
     * test builds another.
     */
    @After
    public void tearDown() {
        if (manager != null) {
            manager.shutdown();
        }
    }

    @Test
    public void putGetRemoveAndClear() throws CacheException {
        manager = new CacheManager(new Configuration().name("test"));
        // Arguments are the name, up to 100 entries in memory, no disk overflow, eternal, and zero
        // time-to-live and time-to-idle, so nothing expires during the test.
        net.sf.ehcache.Cache ehcache = new net.sf.ehcache.Cache("entries", 100, false, true, 0, 0);
        manager.addCache(ehcache);
        EhCache<String, Integer> cache = new EhCache<String, Integer>();
        cache.setCache(ehcache);
        cache.afterPropertiesSet();

        cache.put("a", 1);
        cache.put("b", 2);
        cache.put("c", 3);
        assertEquals(Integer.valueOf(2), cache.get("b"));
        assertNull(cache.get("z"));
        assertEquals(3, cache.size());
        cache.remove("a");
        assertNull(cache.get("a"));
        assertEquals(2, cache.size());
        cache.clear();
        assertEquals(0, cache.size());
    }

    @Test
    public void afterPropertiesSetWithoutCacheThrows() throws Exception {
        // The expected message is looked up in the shipped exception texts, so those texts are
        // loaded first.
        TestSupport.initMessages();
        try {
            new EhCache<String, Integer>().afterPropertiesSet();
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("the instance of ehcache must not be null", e.getMessage());
        }
    }

}
