package com.syvimex.engine.controller;

/**
 * The platform server's domain, taken from the run config's server address.
 */
public class ServerConfig {
	public static String domain;
}
