package com.teltenor.settings.model;

/**
 * Gson model of an element of the api/mov/account array. Only the size of the list is read, so
 * no field is mapped.
 */
public class ServerInfo {
}
