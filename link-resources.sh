#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources): unpacks the AARs that the dependency plugin copied into
# target/aar (and Robolectric's into target/aar-test), puts their classes on the class path, links
# the app's and the libraries' resources with Debian's aapt into R sources and target/resources.ap_,
# and writes the test config through which Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
framework=/usr/share/android-framework-res/framework-res.apk
# Nothing to do when the last run's output is newer than all that goes into it.
if [[ -f $t/resources.ap_ && -z $(find pom.xml link-resources.sh src/main/AndroidManifest.xml src/main/res -newer "$t/resources.ap_") ]]; then
  exit 0
fi
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=()
packages=()
for aar in "$t"/aar/*.aar "$t"/aar-test/*.aar; do
  d=$t/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  out=$t/classes
  [[ $aar == */aar-test/* ]] && out=$t/test-classes
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [[ -f $jar ]]; then unzip -qo "$jar" -d "$out" -x 'META-INF/*'; fi
  done
  if [[ -d $d/res ]]; then
    # aapt v1 does not read these newer spellings.
    { grep -rlE '<id name=|<attr format="[^"]*" name="android:|="@id/' "$d/res" || true; } | xargs -r sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's/="@id\//="@+id\//g'
    res+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
if ! aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra" \
    -S src/main/res "${res[@]}" 2>"$t/aapt.log"; then
  cat "$t/aapt.log" >&2
  exit 1
fi
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.app.Heardlegame1
EOF
