/*
 * Three outcomes of an access check: granted, denied, or target not found.
 */
package unnamed;

public enum AccessResult
{
	GRANTED,

	/**
	 * 没有权限
	 */
	DENIED,

	/**
	 * 指定对象没找到
	 */
	NOT_FOUND;
}
