/*
 * Holds the display data computed for one row object: text, image, task state, priority and an
 * optional path. Identity rests on the wrapped source object, so two Elements are equal only when
 * they wrap the very same instance.
 */
package com.fensalix.bfolders.eclipse.view;

import java.util.List;

import unnamed.Priority;
import unnamed.TaskState;

public class Element {
	private final Object source;
	private String text;
	private Object image;
	private TaskState textStyle;
	private Priority color;
	private List path;

	public Element(Object source) {
		this.source = source;
	}
	
	public String getText() {
		return text;
	}
	
	public Object getImage() {
		return image;
	}
	
	public Object getSource() {
		return source;
	}
	
	public void setText(String text) {
		this.text = text;
	}
	
	public void setImage(Object image) {
		this.image = image;
	}
	
	public TaskState getTextStyle() {
		return textStyle;
	}
	
	public Priority getColor() {
		return color;
	}
	
	public void setTextStyle(TaskState textStyle) {
		this.textStyle = textStyle;
	}
	
	public void setColor(Priority color) {
		this.color = color;
	}
	
	/**
	 * Sources are compared with ==, not equals. hashCode stays consistent with this because the
	 * same instance always gives the same hash.
	 */
	public boolean equals(Object o) {
		if (o instanceof Element) {
			Element other = (Element)o;
			if (other.source == source)
				return true;
		}
		return false;
	}
	public int hashCode() {
		return source.hashCode();
	}
	public List getPath() {
		return path;
	}
	public void setPath(List path) {
		this.path = path;
	}
	/**
	 * Walks the list from last to first, so a path [a, b, c] becomes "c > b > a". Each entry must
	 * be a String because of the cast.
	 */
	public String getPathString() {
		if (path == null)
			return null;
		StringBuilder sb = new StringBuilder();
		for (int i = path.size() - 1; i >= 0; i--) {
			String s = (String)path.get(i);
			if (sb.length() > 0)
				sb.append(' ').append(">").append(' ');
			sb.append(s);
		}
		return sb.toString();
	}
}
