#!/usr/bin/env bash
# Unpacks the AARs Maven copied to target/aar (and target/aar-test), puts their classes on the
# class path (target/classes, target/test-classes) and runs aapt over the app's and the AARs'
# resources: R.java for every package that has resources, and target/resources.ap_ for Robolectric.
set -euo pipefail
t=${1:-target}
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r" "$t/aar-x"
res=()
pkgs=()
for dir in aar aar-test; do
  [ -d "$t/$dir" ] || continue
  for a in "$t/$dir"/*.aar; do
    [ -e "$a" ] || continue
    x="$t/aar-x/$(basename "$a" .aar)"
    rm -rf "$x"; mkdir -p "$x"
    unzip -q -o "$a" -d "$x"
    dest="$t/classes"; [ "$dir" = aar-test ] && dest="$t/test-classes"
    [ -f "$x/classes.jar" ] && unzip -q -o "$x/classes.jar" -d "$dest" -x 'META-INF/*'
    if [ "$dir" = aar ] && [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
      res+=(-S "$x/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
    fi
  done
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -J "$t/generated-sources/r" ${extra:+--extra-packages "$extra"} \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_"
