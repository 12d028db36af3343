/*
 * Gives the app its own FileProvider subclass for sharing files by content URI.
 */
package com.alritro.whatshacks.utils;

public class GenericFileProvider extends androidx.core.content.FileProvider {
}
