/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.chat.pickzon.app.activity;

public final class EmptyStub { }
