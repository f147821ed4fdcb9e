/*
 * Base URLs for the program's server calls, kept in public static, non-final fields that any code
 * can reassign at runtime.
 */
package com.teltenor.utils;

public class AppEndpoint {

    public static String serverApi = "https://media-portal.example/tv_api/";
    public static String serverApiPhp  = "https://media-portal.example/secure/";
    public static String applicationUpdate = "https://media-portal.example/appupdate/";
    public static String serverBase = "https://media-portal.example/";
}
