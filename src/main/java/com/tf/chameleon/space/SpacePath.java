/*
 * Holds an ordered list of space elements and searches it from the end, so the last element counts
 * as the top; two paths are equal when their lists are equal.
 */
package com.tf.chameleon.space;

import com.tf.chameleon.util.Filter;

import java.util.LinkedList;
import java.util.List;

/**
 * Path a sequence of element in control tree
 */
public class SpacePath{

	private final List elements;
	
	public SpacePath(List elements){
		// The list is copied, so later changes to the caller's list leave the path as it was.
		this.elements = new LinkedList(elements);
	}
	public SpaceElement getTop(){
		return findIn(elements,null);
	}
	
	public SpaceElement find(Filter<SpaceElement> predicate){
		return findIn(elements,predicate);
	}
	
	/**
	 * With no predicate it returns the last element; otherwise it returns the passing element
	 * nearest the end, e.g. for [a, b, c] where a and c pass, c. An empty list or no match gives
	 * null.
	 */
	private static SpaceElement findIn(List list, Filter<SpaceElement> predicate) {
		if(!list.isEmpty()){
			if(predicate == null){
				return (SpaceElement) list.get(list.size()-1);
			} else {
				for(int i=list.size()-1; i >=0; i--){
					SpaceElement e = (SpaceElement)list.get(i);
					if(predicate.accept(e)){
						return e;
					}
				}
			}
		} 
		return null;
	}
	public boolean isEmpty(){
		return elements.isEmpty();
	}
	
	@Override
	public boolean equals(Object obj) {
		if(obj instanceof SpacePath){
			return this.elements.equals(((SpacePath)obj).elements); 
		} else {
			return false;
		}
	}
	
	@Override
	public int hashCode() {
		return elements.hashCode();
	}
	
	@Override
	public String toString() {
		StringBuilder buffer = new StringBuilder();
		buffer.append("spacepath://");
		for(SpaceElement e : (List<SpaceElement>)this.elements){
			buffer.append("/").append(e.toString());
		}
		return buffer.toString();
	}
}
