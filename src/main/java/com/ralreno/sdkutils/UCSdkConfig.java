/*
 * Mutable static UC SDK settings that UCSDK reads during init and payment.
 */
package com.ralreno.sdkutils;

class UCSdkConfig
{
	public static int cpId = 0;
	public static int gameId = 0;
	public static int serverId = 0;
	public static boolean debugMode = false;
}
