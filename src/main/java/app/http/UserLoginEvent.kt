package app.http

/** Posted on EventBus once a user has signed in. */
class UserLoginEvent
