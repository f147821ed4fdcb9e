/*
 * Empty model class with no fields or methods.
 */
package com.teltenor.movie.model;

public class InfoJava {
}
