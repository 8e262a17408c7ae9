/*
 * Wraps a ShopDb helper, built once per manager from the given Context, and passes each query
 * through to it. The three paging getAllShops overloads forward straight to ShopDb without opening
 * or closing it. The single-lookup methods bracket each call with openDataBase() and close(), so
 * ShopDb is closed again after each of them.
 */
package com.galdaria.jj.db;

import android.content.Context;

import com.galdaria.jj.utils.ShopData;

import java.util.ArrayList;

public class ShopDbManager
{

    private Context context;
    ShopDb shopDb;

    public ShopDbManager(Context context)
    {
        this.context = context;
        shopDb = new ShopDb(context);
    }

    /**
     * Does not call openDataBase() first, unlike the lookups below.
     */
    public ArrayList<ShopData> getAllShops(int startCount, int resultCount)
    {
        ArrayList<ShopData> shopList = shopDb.getAllShops(startCount, resultCount);

        return shopList;
    }


    public ArrayList<ShopData> getAllShops(int startCount, int resultCount, ArrayList catids)
    {
        ArrayList<ShopData> shopList = shopDb.getAllShops(startCount, resultCount, catids);

        return shopList;

    }


    public ArrayList<ShopData> getAllShops(int startCount, int resultCount, ArrayList catids, String searchWord)
    {
        ArrayList<ShopData> shopList = shopDb.getAllShops(startCount, resultCount, catids, searchWord);

        return shopList;

    }


    public ArrayList<ShopData> getShopsByCat(int cat_id)
    {
        shopDb.openDataBase();

        ArrayList<ShopData> shopList = shopDb.getShopsByCat(cat_id);

        shopDb.close();

        return shopList;
    }


    /**
     * RecommendParser calls this once per feed entry, so every entry opens and then closes the
     * database.
     */
    public ShopData getShopByShopId(int shop_id)
    {
        shopDb.openDataBase();

        ShopData shop = shopDb.getShopByShopId(shop_id);
        shopDb.close();
        return shop;

    }


    public String getCategoryName(int catId)
    {
        shopDb.openDataBase();

        String category = shopDb.getCategoryName(catId);
        shopDb.close();
        return category;
    }


    public boolean isShopFavorite(int mapId)
    {
        shopDb.openDataBase();

        boolean result = shopDb.isShopFavorite(mapId);

        shopDb.close();

        return result;

    }
}
