/*
 * Holds a main method with an empty body, so running it does nothing.
 */
package com.privilia.ec.feed.service.etao.test;

public class MathTest {

	public static void main(String[] args) {
	}

}
