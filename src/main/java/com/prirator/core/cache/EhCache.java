/*
 * Adapts an Ehcache instance to the Cache interface, wrapping each entry in an Element. Ehcache's
 * own CacheException is rethrown as the project's CacheException with the original as cause. The
 * backing cache must be supplied through setCache before initialization, when its presence is
 * checked.
 */
package com.prirator.core.cache;

import com.prirator.core.Assert;

import javax.annotation.PostConstruct;

import net.sf.ehcache.Element;

public class EhCache<K, V> implements Cache<K, V> {

	private net.sf.ehcache.Cache cache;

	@PostConstruct
	public void afterPropertiesSet() {
		// Runs after injection, so a missing setCache call fails at startup rather than on first
		// use.
		Assert.notNull(this.cache, "the instance of ehcache must not be null!");
	}

	@Override
	public void clear() throws CacheException {
		try {
			this.cache.removeAll();
		} catch (net.sf.ehcache.CacheException ex) {
			throw new CacheException(ex);
		}
	}

	@Override
	public V get(K key) throws CacheException {
		try {
			Element element = this.cache.get(key);
			// An absent key returns null here, and a key stored with a null value also returns
			// null below, so the two read the same.
			if (null == element) {
				return null;
			}
			return (V) element.getObjectValue();
		} catch (net.sf.ehcache.CacheException ex) {
			throw new CacheException(ex);
		}
	}

	@Override
	public void put(K key, V val) throws CacheException {
		try {
			Element element = new Element(key, val);
			this.cache.put(element);
		} catch (net.sf.ehcache.CacheException ex) {
			throw new CacheException(ex);
		}
	}

	@Override
	public void remove(K key) throws CacheException {
		try {
			this.cache.remove(key);
		} catch (net.sf.ehcache.CacheException ex) {
			throw new CacheException(ex);
		}
	}

	@Override
	public boolean supportsCluster() {
		// Fixed to false for every instance of this adapter.
		return false;
	}

	@Override
	public int size() {
		return this.cache.getSize();
	}

	public void setCache(net.sf.ehcache.Cache cache) {
		this.cache = cache;
	}

}
