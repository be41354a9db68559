// Stand-in for Cloud Functions for Firebase (com.google.firebase:firebase-functions): the callable
// functions that the app calls, which are server code that cannot be had here, do their work on the
// Firestore stand-in, for the signed-in user of the Firebase Auth stand-in.
// Referral codes live in referralCodes/{code} = {uid}; a referral in users/{owner}/referrals/{uid};
// a payout request in users/{uid}/payoutRequests. Billing is not done: checkPaymentStatus reads the
// payment that the backend (or a test) recorded in payments, and answers unpaid unless it is paid.
package com.google.firebase.functions;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Functions {
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private Functions() {
    }

    static Object run(String name, FirebaseUser user, Map<String, Object> data) throws FirebaseFunctionsException {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        String uid = user.getUid();
        switch (name) {
            case "deleteUserData": {
                String prefix = "users/" + uid;
                for (String path : db.paths()) {
                    if (path.equals(prefix) || path.startsWith(prefix + "/")) db.document(path).delete();
                }
                for (DocumentSnapshot payment : docs(db.collection("payments").whereEqualTo("userId", uid))) {
                    payment.getReference().delete();
                }
                user.delete();
                return null;
            }
            case "getOrCreateReferralCode": {
                // The code is found from referralCodes, which the app never writes.
                List<DocumentSnapshot> own = docs(db.collection("referralCodes").whereEqualTo("uid", uid));
                String code = own.isEmpty() ? null : own.get(0).getId();
                if (code == null) {
                    do {
                        StringBuilder b = new StringBuilder();
                        for (int i = 0; i < 6; i++) b.append(CODE_CHARS.charAt(RANDOM.nextInt(CODE_CHARS.length())));
                        code = b.toString();
                    } while (doc(db.document("referralCodes/" + code)).exists());
                    db.document("referralCodes/" + code).set(Map.of("uid", uid));
                }
                return Map.of("code", code);
            }
            case "submitReferralCode": {
                String code = String.valueOf(data.get("code")).trim().toUpperCase();
                String owner = doc(db.document("referralCodes/" + code)).getString("uid");
                if (owner == null) throw new FirebaseFunctionsException("Kode referral tidak ditemukan");
                if (owner.equals(uid)) throw new FirebaseFunctionsException("Kode referral milik sendiri tidak bisa dipakai");
                Map<String, Object> referral = new HashMap<>();
                referral.put("name", user.getEmail() != null ? user.getEmail() : user.getPhoneNumber());
                referral.put("createdAt", System.currentTimeMillis());
                referral.put("status", "pending");
                referral.put("amount", 0L);
                db.document("users/" + owner + "/referrals/" + uid).set(referral);
                return null;
            }
            case "getMyPromoterStats": {
                long count = 0, active = 0, earned = 0, requestedAmount = 0;
                for (DocumentSnapshot referral : docs(db.collection("users/" + uid + "/referrals"))) {
                    count++;
                    if (!"pending".equals(referral.getString("status"))) active++;
                    Long amount = referral.getLong("amount");
                    earned += amount == null ? 0 : amount;
                }
                String requestStatus = null;
                long latest = -1;
                for (DocumentSnapshot request : docs(db.collection("users/" + uid + "/payoutRequests"))) {
                    Long amount = request.getLong("amount");
                    requestedAmount += amount == null ? 0 : amount;
                    if (request.getLong("createdAt") > latest) {
                        latest = request.getLong("createdAt");
                        requestStatus = request.getString("status");
                    }
                }
                Map<String, Object> stats = new HashMap<>();
                stats.put("referralCount", count);
                stats.put("activeCount", active);
                stats.put("totalEarned", earned);
                stats.put("availableBalance", earned - requestedAmount);
                stats.put("alreadyClaimed", false);
                stats.put("requestStatus", requestStatus);
                return stats;
            }
            case "requestPayout": {
                long balance = (Long) ((Map<String, Object>) run("getMyPromoterStats", user, null)).get("availableBalance");
                Map<String, Object> request = new HashMap<>();
                request.put("status", "pending");
                request.put("amount", balance);
                request.put("createdAt", System.currentTimeMillis());
                db.collection("users/" + uid + "/payoutRequests").add(request);
                return null;
            }
            case "checkPaymentStatus": {
                String status = "pending";
                for (DocumentSnapshot payment : docs(db.collection("payments").whereEqualTo("orderId", data.get("orderId")))) {
                    if (uid.equals(payment.getString("userId")) && payment.getString("status") != null) status = payment.getString("status");
                }
                Map<String, Object> result = new HashMap<>();
                result.put("status", status);
                result.put("paid", "paid".equals(status));
                return result;
            }
            default:
                throw new FirebaseFunctionsException("NOT_FOUND: " + name);
        }
    }

    private static DocumentSnapshot doc(com.google.firebase.firestore.DocumentReference ref) {
        return await(ref.get());
    }

    private static List<DocumentSnapshot> docs(com.google.firebase.firestore.Query query) {
        return await(query.get()).getDocuments();
    }

    /** The Firestore stand-in's tasks are complete when returned. */
    private static <T> T await(com.google.android.gms.tasks.Task<T> task) {
        return task.getResult();
    }
}
