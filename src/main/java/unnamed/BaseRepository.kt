/*
 * Empty open base, used as FeedbackViewModel's repository type parameter.
 */
package unnamed

open class BaseRepository
