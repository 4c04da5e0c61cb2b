/*
 * Holds the backend's endpoint URLs and form-field names as compile-time string constants, with
 * one nested object per server call. Each group's `api` is a full absolute URL, so it can be
 * passed as-is to a Retrofit `@Url` parameter, which then overrides any base URL. The other
 * constants in a group are the wire names of that call's request fields and serve as map keys.
 * Nothing here holds state or needs calls in any order; changing a string value changes what the
 * server receives, while renaming a Kotlin constant does not.
 */
package com.demo.datingapp.network

object ApiParams
{
    // Keys not owned by any single endpoint group; use them alongside a group's own keys when
    // building a request map.
    object COMMON_PARAMS
    {
        const val USER_AGENT = "user_agent"
        const val PAGE = "page"
        // The Kotlin name and the wire string differ; when matching server payloads, go by the
        // string `latest_android_app_version`, not the constant name.
        const val INSTALLED_APP_VERSION = "latest_android_app_version"
    }

    object COMMON_REQUEST
    {
        // Groups that declare only `api`, like this one, define no field keys of their own here.
        const val api = "https://backend.example/api/common-request"
    }

    object GET_CMS
    {
        // Unlike the other URLs, this one ends in '/', so any segment appended to it needs no
        // separator of its own.
        const val api = "https://backend.example/api/cms/"
    }

    object GET_PLAN_LIST
    {
        const val api = "https://backend.example/api/membership-plan/get-list"
    }

    object GENERATE_OTP
    {
        const val api = "https://backend.example/api/send-otp"

        // The same two strings appear again in REGISTER_MEMBER; each group keeps its own copy, so
        // a change to one wire name must be made in both places.
        const val MOBILE = "mobile"
        const val COUNTRY_CODE = "country_code"
    }

    object REGISTER_MEMBER
    {
        const val api = "https://backend.example/api/register"

        const val NAME = "name"
        const val GENDER = "gender"
        const val MOBILE = "mobile"
        const val COUNTRY_CODE = "country_code"
        const val PASSWORD = "password"
        const val ABOUT_US = "about_us"
        const val DATE_OF_BIRTH = "date_of_birth"
        const val EMAIL = "email"
        const val CITY = "city"
        const val ADDRESS = "address"
        // ApiService.postRequest takes Map<String, String>, so coordinates are sent as text under
        // these keys.
        const val LATITUDE = "latitude"
        const val LONGITUDE = "longitude"
    }

    object LOGIN
    {
        const val api = "https://backend.example/api/login"

        const val EMAIL = "email"
        const val PASSWORD = "password"
        // Sent exactly as written as the form-field name; the server matches it character for
        // character, so keep the spelling unchanged.
        const val DEVICE_TOCKEN = "device_tocken"
    }

    object GET_MY_PROFILE
    {
        const val api = "https://backend.example/api/get-profile"
    }

    object CHANGE_PASSWORD
    {
        const val api = "https://backend.example/api/change-password"

        const val OLD_PASSWORD = "old_password"
        const val NEW_PASSWORD = "new_password"
    }

    object CHANGE_CHANGE_PRIVACY_SETTING
    {
        const val api = "https://backend.example/api/change-privacy-setting"

        // Only the keys are fixed here; which values each privacy setting accepts is not defined
        // in this object.
        const val CALL_PRIVACY = "call_privacy"
        const val MESSAGE_PRIVACY = "message_privacy"
    }

    object CHANGE_CURRENT_LOCATION
    {
        const val api = "https://backend.example/api/change-location-member"

        // These four keys repeat the location keys of REGISTER_MEMBER with identical strings.
        const val CITY = "city"
        const val ADDRESS = "address"
        const val LATITUDE = "latitude"
        const val LONGITUDE = "longitude"
    }

    object GET_MY_PHOTO_LIST
    {
        const val api = "https://backend.example/api/get-photo-list"
    }

    object DELETE_MY_PHOTO
    {
        const val api = "https://backend.example/api/delete-photo"

        // DELETE_MY_PHOTO and DELETE_MY_VIDEO both name the target item with the same `id` key.
        const val ID = "id"
    }

    object DELETE_MY_VIDEO
    {
        const val api = "https://backend.example/api/delete-video"

        const val ID = "id"
    }

    object GET_OTHER_MEMBER_PHOTO_LIST
    {
        const val api = "https://backend.example/api/other-member/get-photo-list"

        // The "other member" groups add a `member_id` key to pick whose data is returned, while
        // their "my" counterparts take no key.
        const val MEMBER_ID = "member_id"
    }
    object GET_MY_VIDEO_LIST
    {
        const val api = "https://backend.example/api/get-video-list"
    }

    object GET_OTHER_MEMBER_VIDEO_LIST
    {
        const val api = "https://backend.example/api/other-member/get-video-list"

        const val MEMBER_ID = "member_id"
    }

    object GET_MY_GIFT_LIST
    {
        const val api = "https://backend.example/api/get-my-gift"
    }

    object GET_GIFT_LIST
    {
        const val api = "https://backend.example/api/gift/get-list"
    }

    object GET_WITHDRAW_REQUEST_LIST
    {
        const val api = "https://backend.example/api/setting/withdraw-request-list"
    }

    object GET_INCOMING_CALL_CLAIMED_REQUEST_LIST
    {
        const val api = "https://backend.example/api/setting/incoming-call-claimed-request"
    }

    object SEND_GIFT
    {
        const val api = "https://backend.example/api/gift/send"

        const val ID = "id"
        // `id` and `receiver_member_id` are separate fields, so a gift request carries both the
        // item and the recipient.
        const val RECEIVER_MEMBER_ID = "receiver_member_id"
    }

    object SEND_REDEEM_GIFT_REQUEST
    {
        const val api = "https://backend.example/api/redeem-gift"

        // This group shares five keys with SEND_INCOMING_CALL_WITHDRAW_REQUEST; they differ only
        // in that this one sends `id` where the other sends `amount`.
        const val ID = "id"
        const val DETAILS = "details"
        const val ACCOUNT_HOLDER_NAME = "account_holder_name"
        const val ACCOUNT_NUMBER = "account_number"
        const val IFSC_CODE = "ifsc_code"
        const val REDEEM_TYPE = "redeem_type"
    }

    object SEND_INCOMING_CALL_WITHDRAW_REQUEST
    {
        const val api = "https://backend.example/api/redeem-call-reward"

        // `amount` replaces the `id` key of SEND_REDEEM_GIFT_REQUEST; the other five fields are
        // identical strings.
        const val AMOUNT = "amount"
        const val DETAILS = "details"
        const val ACCOUNT_HOLDER_NAME = "account_holder_name"
        const val ACCOUNT_NUMBER = "account_number"
        const val IFSC_CODE = "ifsc_code"
        const val REDEEM_TYPE = "redeem_type"
    }

    object GET_MY_FRIEND_LIST
    {
        const val api = "https://backend.example/api/get-friend-list"
    }

    object GET_OTHER_MEMBER_FRIEND_LIST
    {
        const val api = "https://backend.example/api/other-member/get-friend-list"

        const val MEMBER_ID = "member_id"
    }

    object ADD_NEW_PHOTO
    {
        // The upload groups define no keys of their own; ApiService sends uploads through its
        // multipart methods, whose part names are set where the parts are built.
        const val api = "https://backend.example/api/upload-photo"
    }

    object ADD_NEW_VIDEO
    {
        const val api = "https://backend.example/api/upload-video"
    }

    object GET_ONLINE_MEMBER_LIST
    {
        const val api = "https://backend.example/api/chat/get-online-member"
    }
    object GET_NEAR_BY_ME_MEMBER_LIST
    {
        const val api = "https://backend.example/api/other-member/near-by-me-list"
    }

    object GET_POPULAR_MEMBER_LIST
    {
        const val api = "https://backend.example/api/other-member/pupular-member-list"
    }

    object CREATE_CONVERSATION_AND_GET_MESSAGE_LIST
    {
        // One call keyed only by `member_id`, whereas later message calls use `conversation_id`.
        const val api = "https://backend.example/api/chat/create-converation"

        const val MEMBER_ID = "member_id"
    }

    object GET_MORE_MESSAGE_LIST
    {
        const val api = "https://backend.example/api/chat/get-more-message"

        const val CONVERSATION_ID = "conversation_id"
    }

    object SEND_CHAT_MESSAGE
    {
        const val api = "https://backend.example/api/chat/send-message"

        const val CONVERSATION_ID = "conversation_id"
        // Sender and receiver are sent as separate fields alongside the conversation id.
        const val SENDER_MEMBER_ID = "sender_member_id"
        const val RECEIVER_MEMBER_ID = "receiver_member_id"
        const val MESSAGE_TYPE = "message_type"
        const val MESSAGE = "message"
        const val ATTACHMENT = "attachment"
    }

    object EDIT_PROFILE
    {
        const val api = "https://backend.example/api/edit-profile"

        const val DATE_OF_BIRTH = "date_of_birth"
        const val ABOUT_US = "about_us"
        const val EMAIL = "email"
        const val NAME = "name"
    }

    object GET_OTHER_MEMBER_PROFILE
    {
        const val api = "https://backend.example/api/other-member/get-profile"

        const val MEMBER_ID = "member_id"
    }

    object GET_FRIEND_REQUEST_LIST
    {
        const val api = "https://backend.example/api/friend-request/list"
    }

    object SEND_FRIEND_REQUEST
    {
        const val api = "https://backend.example/api/friend-request/send-request"

        const val RECEIVER_MEMBER_ID = "receiver_member_id"
    }

    object UNFRIEND_CANCEL_REQUEST
    {
        const val api = "https://backend.example/api/friend-request/cancel-unfriend"

        const val MEMBER_ID = "member_id"
    }

    object LIKE_MEMBER_REQUEST
    {
        const val api = "https://backend.example/api/other-member/like"

        // Sent together with the receiver's id; the accepted values for `is_like` are not fixed in
        // this object.
        const val IS_LIKE = "is_like"
        const val RECEIVER_MEMBER_ID = "receiver_member_id"
    }

    object ACCEPT_REJECT_FRIEND_REQUEST
    {
        const val api = "https://backend.example/api/friend-request/accept-reject"

        const val ID = "id"
        // Pairs the request's `id` with a `status` value; the allowed statuses are not defined in
        // this object.
        const val STATUS = "status"
    }

    object WHO_LIKE_ME_LIST
    {
        const val api = "https://backend.example/api/who-like-me"
    }

    object GEL_ALL_MEMBER_LIST
    {
        const val api = "https://backend.example/api/other-member/list"

        // The only camelCase key here; the same string is repeated in the next two groups, so all
        // three must be changed together.
        const val SEARCH_KEYWORD = "searchKeyword"
    }

    object GEL_DISCOVER_MEMBER_LIST
    {
        const val api = "https://backend.example/api/other-member/discovered"

        const val SEARCH_KEYWORD = "searchKeyword"
    }

    object GEL_CHAT_MEMBER_LIST
    {
        const val api = "https://backend.example/api/other-member/chat-list"

        const val SEARCH_KEYWORD = "searchKeyword"
    }

    // The transaction list groups, like the other list calls without their own keys, are left to
    // COMMON_PARAMS such as `page`.
    object GEL_GIFT_TRANSACTION_LIST
    {
        const val api = "https://backend.example/api/transaction/gift-list"
    }

    object GEL_INCOMING_CALL_TRANSACTION_LIST
    {
        const val api = "https://backend.example/api/transaction/incoming-call-list"
    }

    object GEL_BANK_TRANSACTION_LIST
    {
        const val api = "https://backend.example/api/transaction/bank-transaction"
    }

    object GEL_ADMIN_BONUS_TRANSACTION_LIST
    {
        const val api = "https://backend.example/api/transaction/get-credit-coin-admin"
    }

    object GEL_NOTIFICATION_LIST
    {
        const val api = "https://backend.example/api/notification/list"
    }

    object REPORT_MEMBER
    {
        const val api = "https://backend.example/api/report-member"

        const val MEMBER_ID = "member_id"
        const val REASON = "reason"
    }

    object LOGOUT_PROFILE
    {
        const val api = "https://backend.example/api/logout"
    }


    object FORGOT_PASSWORD
    {
        const val api = "https://backend.example/api/forgot-password"

        // Only the email is sent here; the reset call below identifies its target with `id`
        // instead.
        const val EMAIL = "email"
    }

    object SET_FORGOT_PASSWORD
    {
        const val api = "https://backend.example/api/reset-password"

        // Uses `id` and `password` rather than the email and old/new password pair of
        // CHANGE_PASSWORD.
        const val ID = "id"
        const val PASSWORD = "password"
    }

    object INITIATE_CALL
    {
        const val api = "https://backend.example/api/twillio/Initiate-call"

        const val MEMBER_ID = "member_id"
        // INITIATE_CALL and DECLINE_CALL use the same two keys with the same strings.
        const val TYPE = "type"
    }

    object DECLINE_CALL
    {
        const val api = "https://backend.example/api/twillio/decline-call"

        const val MEMBER_ID = "member_id"
        const val TYPE = "type"
    }

    object END_CALL
    {
        const val api = "https://backend.example/api/twillio/end-call"

        const val MEMBER_ID = "member_id"
        const val RECEIVER_MEMBER_ID = "receiver_member_id"
        const val CALLER_MEMBER_ID = "caller_member_id"
        const val TYPE = "type"
        // Besides `member_id` and `type`, END_CALL also sends the receiver and caller ids as
        // separate fields, plus a `duration` value.
        const val DURATION = "duration"
    }
}
