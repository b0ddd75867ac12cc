package app.live.model

/** Socket request body that changes a live mute setting: action.type names the setting, action.value its new value. */
class MuteStatusRequest {
    var authToken: String? = null
    var action: Action? = Action()

    class Action {
        var type: Int? = null
        var value: Int? = null
    }
}
