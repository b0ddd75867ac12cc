/*
 * Declares an empty final model class that carries no fields or behavior.
 */
package com.chat.pickzon.app.model;

public final class BlankModel {
}
