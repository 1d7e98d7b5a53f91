/*
 * Names backend service methods and wraps caller parameters into the request maps that
 * JsonRequestBodyConverter serializes. Each builder starts from a fresh empty map and stores the
 * caller's map under a query key, nested one level under a method-specific key for every builder
 * except search suggestions. It then sets "service" to one of the strings below; the converter
 * adds empty context and user entries, and RetrofitUtilUnencrypt copies the service string into a
 * header. The caller's map is stored by reference, so changes to it before serialization still
 * appear in the body.
 */
package com.welvalia.android.framework.http;

import java.util.HashMap;

public class ServiceUriStores {
    /**
     * Each value has the form service.method(argument), and the builders nest parameters under a
     * key equal to that argument name; the public constants are not used by the builders here.
     */
    public static final String URI_ACCOUNT_PAGE = "gcService.fetchGCInfo()";
    public static final String URI_LOGIN_EXIT = "gcService.logoutUser()";
    public static final String URI_BASE_DATA = "configService.provisioning(query)";
    private static final String URI_BOOKING_PAGE = "hotelOrderService.reservation(reservationQuery)";
    private static final String URI_SEARCH_SUGGES = "searchSuggestService.search(keyWord)";
    private static final String URI_HOTEL_DETAIL = "hotelDetailService.queryHotelDetail(query)";
    private static final String URI_HOTEL_LISTORDETAIL = "hotelEntryService.searchHotel(hotelEntryQuery)";
    private static final String URI_HOTEL_GALLERY = "hotelPictureService.queryHotelPictures(query)";
    private static final String URI_MAP_POI = "mapService.fetchPeripheralInfo(poiQuery)";
    public static final String URI_FAST_OUT = "checkOutService.fastCheckOut(param)";
    public static final String URI_ORDER_DETAIL = "orderService.queryOrderDetail(param)";
    public static final String URL_EMAIL_LOGIN_PASSWORD = "gcService.validatePasswordForPoints(ValidatePasswordQuery validatePasswordQuery)";
    public static final String URL_EMAIL_LOGIN_MODIFY = "gcService.modifyLoginEmailResponse(query)";
    public static final String URI_GC_CARD = "gcService.gcCardImage()";
    public static final String URL_SETTING_LIKE_UPDATE = "gcService.updateGCContactPreferences(updateGCInfoQuery)";
    public static final String URL_SETTING_LIKE = "gcService.fetchGCContactPreference()";
    public static final String URL_QUERY_GCFFPPREFERENCES = "redeemMilesService.queryGcFfpPreferences()";
    public static final String URL_SEARCH_FFPQUERY = "redeemMilesService.conversionMiles(searchFfpQuery)";
    public static final String URL_REDEEM_MILES = "redeemMilesService.redeemMiles(redeemMilesQuery)";
    public static final String URL_MESSAGE_DETAIL = "appPushMessageOpenService.pullMessage(appPushMessageQuery)";
    public static final String URL_FLYERLIST_LIST = "redeemMilesService.search(searchFfpQuery)";
    /**
     * Same string as URL_QUERY_GCFFPPREFERENCES, so both constants name one service method.
     */
    public static final String URL_FLYER_LIST = "redeemMilesService.queryGcFfpPreferences()";
    public static final String URL_ROOMUPGRADE_REDEEM = "hotelOrderService.modifyReservation(modifyReservationQuery)";
    public static final String URL_EDITORADD_FLYER = "redeemMilesService.operationGcFfpInfo(operationGcFfpQuery)";
    public static final String URI_NON_ROOM = "redeemPointsService.getNonRoomRewards()";
    public static final String URI_VOUCHER_SEARCH = "redeemPointsService.voucherSearch(voucherSearchQuery)";
    public static final String URL_LOGIN_CAPTCHACOLLECT = "mobileDataCollectService.captchaNotAccess(captchaCollect)";
    public static final String URL_MILES_SEND_EMAIL = "redeemMilesService.sendOtherEmail(redeemMilesQuery)";
    public static final String URL_LOGIN_VERIFYCODE = "loginService.createLoginVerifyCode(loginVerifyCodeQuery)";
    public static final String URL_BANK_PROMOTION = "promotionService.queryPromotions(PromotionRequest request)";

    @SuppressWarnings("unchecked")
    public static HashMap<String, Object> getSearchSuggestServiceImpl(HashMap<String, Object> para) {
        HashMap<String, Object> hashMap = getDefaultParams();
        // Unlike the other builders, the parameters sit directly under query, e.g. para {"k":1}
        // gives {"query":{"k":1},"service":"searchSuggestService.search(keyWord)"}.
        hashMap.put("query", para);
        hashMap.put("service", URI_SEARCH_SUGGES);
        return hashMap;
    }

    @SuppressWarnings("unchecked")
    public static HashMap<String, Object> getHotellistOrDetail(HashMap<String, Object> para) {
        HashMap<String, Object> hashMap = getDefaultParams();
        // The inner map comes from getDefaultParams too, so it is a new empty map not shared with
        // hashMap; para {"a":1} ends up as {"query":{"hotelEntryQuery":{"a":1}},"service":...}.
        HashMap<String, Object> query = getDefaultParams();
        query.put("hotelEntryQuery", para);
        hashMap.put("query", query);
        hashMap.put("service", URI_HOTEL_LISTORDETAIL);
        return hashMap;
    }

    @SuppressWarnings("unchecked")
    public static HashMap<String, Object> getHotelDetail(HashMap<String, Object> para) {
        HashMap<String, Object> hashMap = getDefaultParams();
        HashMap<String, Object> query = getDefaultParams();
        // Here the inner key is also query, giving
        // {"query":{"query":para},"service":"hotelDetailService.queryHotelDetail(query)"}.
        query.put("query", para);
        hashMap.put("query", query);
        hashMap.put("service", URI_HOTEL_DETAIL);
        return hashMap;
    }

    @SuppressWarnings("unchecked")
    public static HashMap<String, Object> getHotelGallery(HashMap<String, Object> para) {
        HashMap<String, Object> hashMap = getDefaultParams();
        HashMap<String, Object> query = getDefaultParams();
        query.put("query", para);
        hashMap.put("query", query);
        hashMap.put("service", URI_HOTEL_GALLERY);
        return hashMap;
    }

    @SuppressWarnings("unchecked")
    public static HashMap<String, Object> getBaseData(HashMap<String, Object> para) {
        HashMap<String, Object> hashMap = getDefaultParams();
        HashMap<String, Object> query = getDefaultParams();
        query.put("query", para);
        hashMap.put("query", query);
        // Same double query nesting as the hotel detail and gallery builders; only the service
        // string differs.
        hashMap.put("service", URI_BASE_DATA);
        return hashMap;
    }

    @SuppressWarnings("unchecked")
    public static HashMap<String, Object> getMapPoi(HashMap<String, Object> para) {
        HashMap<String, Object> hashMap = getDefaultParams();
        HashMap<String, Object> query = getDefaultParams();
        // Nested under poiQuery, matching the argument name in URI_MAP_POI.
        query.put("poiQuery", para);
        hashMap.put("query", query);
        hashMap.put("service", URI_MAP_POI);
        return hashMap;
    }


    @SuppressWarnings("unchecked")
    public static HashMap<String, Object> getBooking(HashMap<String, Object> para) {
        HashMap<String, Object> hashMap = getDefaultParams();
        HashMap<String, Object> query = getDefaultParams();
        // Nested under reservationQuery, matching the argument name in URI_BOOKING_PAGE.
        query.put("reservationQuery", para);
        hashMap.put("query", query);
        hashMap.put("service", URI_BOOKING_PAGE);
        return hashMap;
    }
    @SuppressWarnings("unchecked")
    private static HashMap<String, Object> getDefaultParams() {

        // A new map on every call, so no two requests or nesting levels share one instance; it
        // starts empty, so builders add only query and service.
        HashMap<String, Object> context = new HashMap<String, Object>();

        return context;
    }
}
