package com.chat.pickzon.core.model;

/** A picture chosen on the profile screen (the screen only keeps a reference to it). */
public class PictureModel {
}
