package com.melrivex.ysy.widget;

/**
 * Maps one index to another; the mapping is up to the implementer.
 */
public interface OnIndexTransformListener 
{
	/**
	 * Transforms the given index.
	 * @param index the index to transform
	 * @return the transformed index 
	 */
	public int transformIndex(int index);

}
