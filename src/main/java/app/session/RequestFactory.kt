/*
 * Declares a factory that turns a Request into a RequestHandler builder.
 */
package app.session

import app.handler.RequestHandler
import app.request.Request

interface RequestFactory {
   fun create(request: Request): RequestHandler.Builder
}
