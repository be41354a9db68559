/*
 * Sends an order to the payment backend once a Firebase auth token arrives. onSuccess builds a
 * JSON body from the user id, order id, plan and any non-blank promo code, then posts it with the
 * token as a bearer header to the URL kept in string resources. The response goes to an
 * OrderCallback. Only a failure while building the JSON is reported here, through
 * ApiClient.postToMainThread to the handler.
 */
package app.dispatch

import app.ui.auth.ResultConsumer
import app.util.AppUtils
import com.google.firebase.auth.GetTokenResult
import com.velronix.app.R

import androidx.fragment.app.FragmentActivity

import com.google.android.gms.tasks.OnSuccessListener

import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

/**
 * Posts the order, with an optional promo code, once an auth token is available.
 */
class PromoOrderListener(
    @JvmField val owner: ApiClient,
    @JvmField val callback: FragmentActivity,
    @JvmField val orderId: String,
    @JvmField val plan: String,
    @JvmField val promoCode: String?,
    @JvmField val handler: ResultConsumer
) : OnSuccessListener<GetTokenResult> {
    override fun onSuccess(tokenResult: GetTokenResult) {
            val token = tokenResult.token
            // The failure is held and reported after the try block; a request that is enqueued
            // never reaches that report.
            var error: JSONException? = null
            try {
                val jSONObject = JSONObject()
                jSONObject.put("userId", AppUtils.getUserId())
                jSONObject.put("orderId", orderId)
                jSONObject.put("plan", plan)
                promoCode?.let {
                    // Trimming drops leading and trailing spaces and control characters, so "
                    // SAVE10\n" is sent as "SAVE10"; a code that is blank after trimming leaves
                    // promoCode out of the body.
                    val trimmedPromoCode = it.trim { ch -> ch <= ' ' }
                    if (trimmedPromoCode.isNotEmpty()) {
                        jSONObject.put("promoCode", trimmedPromoCode)
                    }
                }
                val build = Request.Builder().apply {
                    url(callback.getString(R.string.payment_backend_url))
                    addHeader("Authorization", "Bearer $token")
                }.method("POST", jSONObject.toString().toRequestBody(ApiClient.mediaType)).build()
                // enqueue returns at once, and OrderCallback gets the same owner, activity,
                // handler, order id and plan so it can handle the response.
                ApiClient.httpClient.newCall(build).enqueue(OrderCallback(
                        owner,
                        callback,
                        handler,
                        orderId,
                        plan
                    ))
            } catch (e: JSONException) {
                error = e
            }
        error?.let { ApiClient.postToMainThread(callback, handler, "Terjadi kesalahan tak terduga: ${it.message}") }
    }
}
