package com.tf.chameleon.space.filter;

import com.tf.chameleon.time.anim.AnimationDirection;

import java.lang.reflect.Constructor;

/**
 * A factory for creating filters by reflection.
 */
public class FilterFactory {

	private static FilterFactory instance;
	
	/**
	 * Constructor as singleton.
	 */
	private FilterFactory() {
	}
	
	/** 
	 * Creates a filter. This performs a very basic use of reflection to call the first
	 * constructor that has the correct signature to implement this.
	 * @param  classSource	the source of the class for the filter.
	 * @param  source	the filter type source.
	 * @param  phase	the phase in which the filter should operate.
	 * @return a new filter, or <code>null</code> if one could not be created.
	 */
	public BaseFilter create(ClassSource classSource, Named source, AnimationDirection phase) {
			
		// Any failure, including a null classSource or a constructor that throws, gives null
		// instead of an exception.
		BaseFilter result;
		try {
			result = instantiate(classSource, source, phase);
		} catch (Exception ex) {
			result = null;
		}
		
		return result;
	}

	private BaseFilter instantiate(ClassSource classSource, Named source, AnimationDirection phase) throws Exception {

		BaseFilter result = null;
		
		Class target = classSource.getTargetClass();
		if(target != null) {
			// Declared constructors come back in no set order, so when several match, which one is
			// "first" is unspecified.
			Constructor[] constructors = target.getDeclaredConstructors();
			
			if(constructors != null) {
				for(Constructor ctr : constructors) {
					
					// the first two-argument constructor accepting the source and phase is used
					Class[] params = ctr.getParameterTypes();
					if (params != null && params.length==2) {
						if (source != null) {
							// With a source, the first parameter must accept the source's runtime
							// class. A null phase accepts any second parameter type.
							if (params[0].isAssignableFrom(source.getClass()) && (phase == null || params[1].isAssignableFrom(phase.getClass()))) {
								result = (BaseFilter)ctr.newInstance(source, phase);
								break;
							}
						} else if(Named.class.isAssignableFrom(params[0]) && AnimationDirection.class.isAssignableFrom(params[1])) { 
							result = (BaseFilter)ctr.newInstance(source, phase);
							break;
						}
					}
				}
			}
		}

		return result;
	}
	
	/**
	 * Singleton access to this factory
	 * @return a singleton instance
	 */
	public static FilterFactory getInstance() {
		// Created lazily on the first call; every later call returns that same instance.
		if (instance==null) {
			instance = new FilterFactory();
		}
		return instance;
	}
}
