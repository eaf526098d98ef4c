/*
 * Contract for fetching an SQL statement's text by its key.
 */
package com.prirator.core.sql;

public interface SQLConfigaration {
    
    public String getSQL(String sqlkey);
    
}
