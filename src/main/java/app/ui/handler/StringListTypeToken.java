package app.ui.handler;

import java.util.List;

import m9.a_2;

/**
 * Empty subclass; its only content is the type argument List<? extends String>.
 */
public final class StringListTypeToken extends a_2<List<? extends String>> {
}
