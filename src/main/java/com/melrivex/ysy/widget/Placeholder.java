/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.melrivex.ysy.widget;

class Placeholder {

}
