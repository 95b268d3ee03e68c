/*
 * Declares the REST endpoints as Retrofit calls: form-encoded POSTs for promo codes, license info,
 * trials, purchase restore and verification and device registration, and GETs for updates, config
 * and raw downloads. Every method returns a Call, so each caller decides whether to execute or
 * enqueue it.
 */
package api;

import com.ixrolix.awax.model.KeyResponse;
import com.ixrolix.awax.model.PromocodeRequestModel;
import com.ixrolix.awax.model.UpdateModel;
import com.ixrolix.awax.model.ValueResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * check and activate send the same three form fields; only the path differs.
     */
    @FormUrlEncoded
    @POST("promocode/check")
    Call<PromocodeRequestModel> checkPromocode(@Field("code") String code, @Field("uid") String uid, @Field("device_name") String deviceName);

    @FormUrlEncoded
    @POST("promocode/activate")
    Call<PromocodeRequestModel> activatePromocode(@Field("code") String code, @Field("uid") String uid, @Field("device_name") String deviceName);

    /**
     * This overload sends the same GET updates request as getUpdates, with the same two query
     * parameters.
     */
    @GET("updates")
    Call<UpdateModel> checkPromocode(@Query("version") String version, @Query("client_type") String clientType);

    @GET("updates")
    Call<UpdateModel> getUpdates(@Query("version") String version, @Query("client_type") String clientType);

    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);

    @FormUrlEncoded
    @POST("license/info")
    Call<KeyResponse> getUserInfo(@Field("uid") String uid, @Field("ad_id") String adId, @Field("device_id") String deviceId, @Field("code") String code);

    /**
     * A trial request carries only the device id.
     */
    @FormUrlEncoded
    @POST("trial")
    Call<KeyResponse> requestTrial(@Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("purchase/restore")
    Call<KeyResponse> restorePurchase(@Field("device_id") String deviceId, @Field("token") String token);

    /**
     * Verification sends the store's product id and token together with the device id and package
     * name.
     */
    @FormUrlEncoded
    @POST("purchase/verify")
    Call<KeyResponse> verifyPurchase(@Field("product_id") String productId, @Field("token") String token, @Field("device_id") String deviceId, @Field("package_name") String packageName);

    /**
     * keys goes out as a single query value; how several keys are joined is up to the caller.
     */
    @GET("config")
    Call<ValueResponse> getConfig(@Query("keys") String keys);

    /**
     * Call<Void> discards the response body, so the caller learns only success or failure.
     */
    @FormUrlEncoded
    @POST("device/register")
    Call<Void> registerDevice(@Field("code") String code, @Field("device_name") String deviceName, @Field("push_token") String pushToken, @Field("sdk") String sdk);
}
