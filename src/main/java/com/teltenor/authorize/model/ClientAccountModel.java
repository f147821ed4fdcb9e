/*
 * Declares an empty model class with no fields or behaviour of its own.
 */
package com.teltenor.authorize.model;

public class ClientAccountModel {
}
