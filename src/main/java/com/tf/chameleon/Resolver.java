/*
 * Maps an identifier to the resource it stands for.
 */
package com.tf.chameleon;

/**
 * 资源定位工具, 通过标识来获取对应的资源
 */
public interface Resolver {
	
	public Object resolve(final Object id);
}
