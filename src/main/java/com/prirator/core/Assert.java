/*
 * Guards arguments by throwing IllegalArgumentException when a value is null, or for notEmpty when
 * it is null or empty. The overloads with a message treat it by default as a key and pass it
 * through MessageUtils.getExceptionValue. The one-argument overloads pass a fixed English text
 * with lookup turned off.
 */
package com.prirator.core;

import com.prirator.core.utils.MessageUtils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class Assert {

	public static void notNull(Object object, String message) {
	    notNull(object, message, true);
    }
	
	
	/**
	 * With useResource true, the message is looked up only after the null check fails, so a
	 * passing assertion never calls MessageUtils.
	 */
	public static void notNull(Object object, String message, boolean useResource) {
		if (object == null) {
			if(useResource){
				message = MessageUtils.getExceptionValue(message);
			}
			throw new IllegalArgumentException(message);
		}
	}
	
	public static void notNull(Object object) {
		notNull(object, "[Assertion failed] - this argument is required; it must not be null",false);
	}
	
	
	public static void notEmpty(Object object){
		notEmpty(object,"[Assertion failed] - this argument is required; it must not be empty",false);
	}

	public static void notEmpty(Object object,String message) {
	    notEmpty(object, message, true);
    }
	
	/**
	 * Here the lookup runs before any check, so it happens even when the assertion passes.
	 */
	public static void notEmpty(Object object,String message, boolean useResource) {
		if(useResource){
			message = MessageUtils.getExceptionValue(message);
		}
		if(object == null){ //base the input is null
			throw new IllegalArgumentException(message);
		}
		// if it's a array
		if(object.getClass().isArray()){
			if(Array.getLength(object)== 0){
				throw new IllegalArgumentException(message);
			}
		}else if(object instanceof Collection){
			if(((Collection<?>) object).size() == 0){
				throw new IllegalArgumentException(message);
			}
		}else if(object instanceof Map){
			if(((Map<?,?>) object).size() == 0){
				throw new IllegalArgumentException(message);
			}
		}else if(object instanceof Number){
			if(object == null){
				throw new IllegalArgumentException(message);
			}
		}else if(object instanceof String){//If the input is string.
			if(((String) object).length() ==0){
				throw new IllegalArgumentException(message);
			}
		}else if(object.toString().length() == 0){
			throw new IllegalArgumentException(message);
		}
	}

}
