package model

/**
 * How a claim proves the username is the user's: the Twitter access token of the claim flow.
 */
typealias TwitterChallenge = app.auth.model.OwnershipMethod
