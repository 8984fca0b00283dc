package com.syvimex.engine.controller;

import com.syvimex.entity.User;

/**
 * Who is logged in; null when nobody is.
 */
public class UserSession {
	public User currentUser;
}
