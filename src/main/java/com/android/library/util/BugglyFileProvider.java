/*
 * An empty subclass of AndroidX FileProvider that inherits all its behaviour unchanged.
 */
package com.android.library.util;

import androidx.core.content.FileProvider;

public class BugglyFileProvider extends FileProvider {
}
