#!/usr/bin/env bash
# The README's start command: builds what is not built yet, then runs the app under Robolectric
# (src/test/java/.../Play.java) against the quiz source stand-in. Commands, one a line on standard
# input: tap NAME, back, quit.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >&2
exec java -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" com.app.Heardlegame1.Play
