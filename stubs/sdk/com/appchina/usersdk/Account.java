// Stand-in for the yyhui (appchina) account SDK's signed-in account.
package com.appchina.usersdk;

public class Account {
	public long userId;
	public String openName;

	Account(String name) {
		userId = name.hashCode() & 0x7fffffff;
		openName = name;
	}
}
