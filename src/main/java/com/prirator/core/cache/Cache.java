/*
 * Generic key-value cache contract whose operations report failure with CacheException, plus a
 * cluster-support flag.
 */
package com.prirator.core.cache;

public interface Cache<K, V> {

  public V get(K key) throws CacheException;

  public void put(K key, V val) throws CacheException;

  public void remove(K key) throws CacheException;

  public void clear() throws CacheException;

  /**
   * 是否支持集群
   */
  public boolean supportsCluster();

  public int size();
}
