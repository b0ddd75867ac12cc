/*
 * Declares an empty final model class with no fields or methods.
 */
package com.chat.pickzon.app.model;

public final class PlaceholderModel {
}
