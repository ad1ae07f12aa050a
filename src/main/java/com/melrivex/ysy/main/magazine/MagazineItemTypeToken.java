/*
 * Captures ArrayList<MagazineItem> as a generic type so JsonUtil.fromJson can turn the rows array
 * into MagazineItem objects. The fragment field is not read.
 */
package com.melrivex.ysy.main.magazine;

import com.google.gson.reflect.TypeToken;
import com.melrivex.ysy.bean.MagazineItem;

import java.util.ArrayList;

class MagazineItemTypeToken extends TypeToken<ArrayList<MagazineItem>> {

    final MagazineFragment fragment;

    MagazineItemTypeToken(MagazineFragment fragment) {
        this.fragment = fragment;
    }

}
