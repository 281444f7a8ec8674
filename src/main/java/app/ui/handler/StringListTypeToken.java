/*
 * Gson TypeToken that keeps List<? extends String> available at runtime for deserialization.
 */
package app.ui.handler;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class StringListTypeToken extends TypeToken<List<? extends String>> {
}
