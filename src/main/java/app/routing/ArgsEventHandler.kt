/*
 * Routes the args map's action entry, as text, through UrlEventDispatcher and returns its result.
 */
package app.routing

object ArgsEventHandler {
    
    fun handleArgs(args: Map<String, Any?>) : Boolean {
        return UrlEventDispatcher.dispatch(eventUrl = args["action"].toString())
    }
    
}
