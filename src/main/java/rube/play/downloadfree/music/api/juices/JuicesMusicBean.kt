package rube.play.downloadfree.music.api.juices

/**
 * Gson model of the Juices search answer. Juices stops before it gets an answer (its request sets a
 * header whose hidden name is blank), so no member is read yet.
 */
class JuicesMusicBean
