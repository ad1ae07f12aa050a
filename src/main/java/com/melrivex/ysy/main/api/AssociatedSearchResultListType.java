/*
 * Gson type token for ArrayList<AssociatedSearchResult>, used by JournalApi.searchArticles to
 * parse lists.
 */
package com.melrivex.ysy.main.api;

import com.google.gson.reflect.TypeToken;
import com.melrivex.ysy.bean.AssociatedSearchResult;

import java.util.ArrayList;

final class AssociatedSearchResultListType
        extends TypeToken<ArrayList<AssociatedSearchResult>> {}
