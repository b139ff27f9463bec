package rube.play.downloadfree.music

/** Posted (sticky) when the remote config has arrived; MainActivity then shows the update dialog. */
class JosnEvent
